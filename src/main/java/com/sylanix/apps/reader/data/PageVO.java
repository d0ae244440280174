package com.sylanix.apps.reader.data;

import java.util.ArrayList;
import java.util.List;

/**
 * One page: the lines to draw on it, top to bottom.
 */
public class PageVO {
    private final List<CommandVO> commands = new ArrayList<>();

    public List<CommandVO> getCommands() {
        return commands;
    }
}
