/*
 * Declares an empty final class that has no members and no behavior.
 */
package com.quararo.common.ui.dialog;

public final class DialogConstants {

}
