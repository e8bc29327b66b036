// Stand-in for the Facebook SDK's GraphResponse (Graph service, not rebuilt).
package com.facebook;

public final class GraphResponse {
    GraphResponse() {
    }
}
