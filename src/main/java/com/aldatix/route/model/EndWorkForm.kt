/*
 * Holds the single reason string that is supplied when ending work.
 */
package com.aldatix.route.model

class EndWorkForm(val reason: String)
