/*
 * Stand-in for the Cycle flow engine (com.cmit.cycle), which no registry serves: the node type
 * that the engine calls, with one dictionary that holds the request and the response.
 */
package com.cmit.cycle.core;

import java.util.Dictionary;

public interface CycleLogic {
	// 1 goes on to the next node of the flow; any other code stops it
	int invoker(Dictionary dictionary);
}
