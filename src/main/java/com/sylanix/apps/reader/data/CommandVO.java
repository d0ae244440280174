package com.sylanix.apps.reader.data;

/**
 * One line of a page: its kind, which sets its text size, and the text it draws.
 */
public class CommandVO {
    public enum COMMAND_TYPE {TITLE, HEADING, PARAGRAPH}

    public COMMAND_TYPE commandType;
    public String script;

    public CommandVO(COMMAND_TYPE commandType, String script) {
        this.commandType = commandType;
        this.script = script;
    }
}
