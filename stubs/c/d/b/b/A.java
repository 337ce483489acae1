package c.d.b.b;

import app.DialogCallbacks;

/**
 * Stand-in for the popup library's popup settings; only the callback the app registers.
 */
public class A {
    public DialogCallbacks.Listener callback;
}
