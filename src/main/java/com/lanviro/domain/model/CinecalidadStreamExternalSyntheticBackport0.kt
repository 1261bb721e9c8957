/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.lanviro.domain.model

class `CinecalidadStream$$ExternalSyntheticBackport0`
