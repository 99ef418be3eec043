/*
 * An Application subclass that adds no behavior of its own.
 */
package com.gartavia.juhesdk;

import android.app.Application;

public class JuHeBaseApplication extends Application {
}
