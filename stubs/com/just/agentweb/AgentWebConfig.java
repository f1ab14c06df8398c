// Stand-in for AgentWeb's AgentWebConfig (com.just.agentweb): the debug switch.
package com.just.agentweb;

public class AgentWebConfig {
    public static boolean DEBUG = false;
}
