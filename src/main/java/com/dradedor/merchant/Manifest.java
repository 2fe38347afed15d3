/*
 * Gathers the app's custom permission name strings as constants in a nested permission class, so
 * components can check or request them without retyping the full names.
 */
package com.dradedor.merchant;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.dradedor.merchant.permission.C2D_MESSAGE";
        public static final String JPUSH_MESSAGE = "com.dradedor.merchant.permission.JPUSH_MESSAGE";
        public static final String MESSAGE = "com.dradedor.merchant.push.permission.MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.dradedor.merchant.permission.MIPUSH_RECEIVE";
    }
}
