/*
 * Declares an empty class with no members or behaviour.
 */
package com.lorneria.savemymonster;

public class BodyManager {
}
