/*
 * Declares no methods, so it only marks the object passed to logout and account switch.
 */
package com.gartavia.callback;

public interface OnLogoutCallBack {
}
