/*
 * Declares no methods, so an implementer takes on no duties.
 */
package com.wa.sdk.user.observer;

public interface WAUserObserver {
}
