package app.ui;

import android.annotation.SuppressLint;

import b.a.a.m;

/**
 * Adds nothing to m; the Registered lint check is suppressed here.
 */
@SuppressLint("Registered")
public class BaseScreen extends m {
}
