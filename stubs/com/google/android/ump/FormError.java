/*
 * Stand-in for the consent SDK's error, which the registry does not serve.
 */
package com.google.android.ump;

public class FormError {
}
