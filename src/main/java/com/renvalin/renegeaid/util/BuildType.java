package com.renvalin.renegeaid.util;

/**
 * Build configurations of the application
 */
public enum BuildType {

		NORMAL,

		BETA_NORMAL,

		ADMIN_NORMAL,

		DEBUG_NORMAL,

		ELITE,

		DEBUG_ELITE;

        /**
         * @return true if this build-type corresponds to an "elite" application
         */
        public final boolean isElite() {
            // Only ELITE and DEBUG_ELITE count as elite; new elite variants must be added here.
            return this == ELITE || this == DEBUG_ELITE;
        }
	}
