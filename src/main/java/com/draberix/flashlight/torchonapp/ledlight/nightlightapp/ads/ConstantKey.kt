/*
 * Defines the key name CONSENT_CHECK as a top-level value.
 */
package com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ads

val CONSENT_CHECK = "CONSENT_CHECK"
