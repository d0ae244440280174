/*
 * Holds one script string set by the public constructor and returned unchanged by getScript.
 */
package com.sylanix.apps.reader.data;

public class BMLTag {
    private String script;

    private BMLTag(){
    }

    public BMLTag(String tagScript){
        this.script = tagScript;
    }

    public String getScript(){
        return script;
    }
}
