/*
 * Empty marker interface that BaseResponseTo implements, so replies can share one type.
 */
package com.dorrevia.agent.model;

public interface APIResponse {
}
