/*
 * Names six content modes; NULL is an ordinary constant, not a null reference.
 */
package com.renvalin.renegeaid;

enum ContentMode {
	
	  SCORE_KEEPER_HELP
	 ,SPADES_BASIC
	 ,SPADES_ADVANCE
	 ,ABOUT_THE_APP
	 ,RESOURCE_LICENSES
	 ,NULL
}
