/*
 * Install before code that may call System.exit and remove afterwards, as the manager stays set
 * JVM-wide; the empty checkPermission overrides allow everything else.
 */
package org.cocos2dx.lua;

import java.security.Permission;

/** Turns the app's System.exit into an Exited error, so it ends neither a test nor the host. */
final class ExitTrap extends SecurityManager {
    /**
     * An Error, so catch (Exception) blocks in the app do not swallow it.
     */
    static final class Exited extends Error {
        final int status;

        Exited(int status) {
            super("System.exit(" + status + ")");
            this.status = status;
        }
    }

    static void install() {
        System.setSecurityManager(new ExitTrap());
    }

    static void remove() {
        System.setSecurityManager(null);
    }

    @Override
    public void checkExit(int status) {
        throw new Exited(status);
    }

    @Override
    public void checkPermission(Permission perm) {
    }

    @Override
    public void checkPermission(Permission perm, Object context) {
    }
}
