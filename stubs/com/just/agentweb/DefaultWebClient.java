// Stand-in for AgentWeb's DefaultWebClient (com.just.agentweb): how links to other apps are handled; the stand-in only keeps the choice.
package com.just.agentweb;

public class DefaultWebClient {
    public enum OpenOtherPageWays {
        DERECT, ASK, DISALLOW
    }
}
