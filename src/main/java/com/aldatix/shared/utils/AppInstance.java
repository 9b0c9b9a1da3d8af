/*
 * Lazily created process-wide AppInstance, reachable only through the companion's getInstance. The
 * private static accessors hold the single stored reference.
 */
package com.aldatix.shared.utils;

public final class AppInstance {
    private static AppInstance instance;

    public static final AppInstanceCompanion companion = new AppInstanceCompanion();

    public static final class AppInstanceCompanion {
        private AppInstanceCompanion() {}

        public final AppInstance getInstance() {
            // Lógica para obter ou inicializar a AppInstance
            if (AppInstance.getInstance() == null) {
                AppInstance.setInstance(new AppInstance());
            }
            return AppInstance.getInstance();
        }
    }

    private static void setInstance(AppInstance instance) {
        AppInstance.instance = instance;
    }

    private static AppInstance getInstance() {
        return instance;
    }
}
