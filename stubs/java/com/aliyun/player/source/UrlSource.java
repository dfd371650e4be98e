// Stand-in for the Aliyun player SDK (com.aliyun.player.*): a plain renderer stand-in with only the members this app calls; it decodes and draws nothing.
package com.aliyun.player.source;

public class UrlSource {
    private String uri;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
