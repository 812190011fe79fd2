package com.brarovel.brainymath.ui;

import androidx.lifecycle.q_2;

/**
 * Has no members of its own; it only gives the type q_2.
 */
public class ApplicationLifecycleObserver implements q_2 {
}
