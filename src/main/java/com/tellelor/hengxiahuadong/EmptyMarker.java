/*
 * Declares no members, so implementing it adds nothing to a class.
 */
package com.tellelor.hengxiahuadong;

public interface EmptyMarker {
}
