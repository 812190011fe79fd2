package com.brarovel.brainymath.ui;

import androidx.lifecycle.LifecycleObserver;

/**
 * Has no members of its own; it only gives the type LifecycleObserver.
 */
public class ApplicationLifecycleObserver implements LifecycleObserver {
}
