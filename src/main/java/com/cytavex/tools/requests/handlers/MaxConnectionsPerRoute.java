/*
 * Per-route connection limit for the Apache HTTP client: every route, whatever its host or port,
 * is allowed at most 6 connections.
 */
package com.cytavex.tools.requests.handlers;

import org.apache.http.conn.params.ConnPerRoute;
import org.apache.http.conn.routing.HttpRoute;

public class MaxConnectionsPerRoute implements ConnPerRoute {
	@Override
	public int getMaxForRoute(HttpRoute route) {
			return 6;
	}
}
