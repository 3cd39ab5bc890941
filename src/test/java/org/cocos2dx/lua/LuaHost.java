/*
 * Replays a script of bridge calls through reflection and prints what each did: the echoed call,
 * any return value, any new toast or alert dialog, and a final line if the app ended the process,
 * which stops the replay.
 */
package org.cocos2dx.lua;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The start: launches the app as Android does, then makes the calls that Lua makes. Each line of
 * the file named by -Dcalls is a LuaJavaBridge method and its arguments, tab-separated. Run with
 * mvn -q test -Dtest=LuaHost -Dcalls=FILE
 */
@RunWith(RobolectricTestRunner.class)
public class LuaHost {
    @Test
    public void run() throws Throwable {
        ShadowLog.stream = System.out;
        AppLaunch.launch();
        // Remember what launch already showed, so only toasts and dialogs raised by the script's
        // calls are printed.
        Toast lastToast = ShadowToast.getLatestToast();
        Dialog lastDialog = ShadowDialog.getLatestDialog();
        // Installed after launch; the finally removes it even when a call throws.
        ExitTrap.install();
        try {
            for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")), StandardCharsets.UTF_8)) {
                if (line.trim().isEmpty()) {
                    continue;
                }
                System.out.println("> " + line);
                // Limit -1 keeps trailing empty strings, so a line ending in a tab passes an empty
                // last argument.
                String[] words = line.split("\t", -1);
                // Overloads are told apart only by argument count; the first public method with
                // that name and count is used.
                Method method = find(words[0], words.length - 1);
                Object[] args = new Object[words.length - 1];
                for (int i = 0; i < args.length; i++) {
                    Class<?> type = method.getParameterTypes()[i];
                    // Each word becomes the declared type: int via Integer.valueOf, boolean via
                    // Boolean.valueOf (anything but "true", in any case, is false), else the text
                    // itself; e.g. showToast, saved, 5 becomes ("saved", 5), and a non-number for
                    // an int stops the run.
                    args[i] = type == int.class ? Integer.valueOf(words[i + 1])
                            : type == boolean.class ? Boolean.valueOf(words[i + 1]) : words[i + 1];
                }
                try {
                    // Null receiver since the bridge methods are static; idling afterwards runs
                    // what they posted before the checks below.
                    Object result = method.invoke(null, args);
                    AppLaunch.idle();
                    if (method.getReturnType() != void.class) {
                        System.out.println("returned: " + result);
                    }
                } catch (Throwable t) {
                    // invoke wraps what the method threw; unwrapping lets Exited be recognised and
                    // other failures surface as thrown.
                    Throwable cause = t instanceof InvocationTargetException ? t.getCause() : t;
                    if (cause instanceof ExitTrap.Exited) {
                        System.out.println("the app ended the process: " + cause.getMessage());
                        return;
                    }
                    throw cause;
                }
                if (ShadowToast.getLatestToast() != lastToast) {
                    lastToast = ShadowToast.getLatestToast();
                    System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
                }
                if (ShadowDialog.getLatestDialog() != lastDialog) {
                    lastDialog = ShadowDialog.getLatestDialog();
                    if (lastDialog instanceof AlertDialog) {
                        System.out.println("dialog: " + shadowOf((AlertDialog) lastDialog).getTitle()
                                + " / " + shadowOf((AlertDialog) lastDialog).getMessage());
                    }
                }
            }
        } finally {
            ExitTrap.remove();
        }
    }

    private static Method find(String name, int argumentCount) throws NoSuchMethodException {
        for (Method method : LuaJavaBridge.class.getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == argumentCount) {
                return method;
            }
        }
        throw new NoSuchMethodException("LuaJavaBridge." + name + " with " + argumentCount + " arguments");
    }
}
