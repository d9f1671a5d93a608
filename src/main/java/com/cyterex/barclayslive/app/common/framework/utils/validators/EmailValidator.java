/*
 * Declares an empty final class with no members of its own.
 */
package com.cyterex.barclayslive.app.common.framework.utils.validators;

public final class EmailValidator {
}
