package org.cocos2dx.lib.v1_6;

public final class R {
	private R() {
	}
}
