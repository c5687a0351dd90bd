/*
 * A mutable record that pairs a tool name with the Date it was last used; both fields are replaced
 * through setters and may be null.
 */
package com.solmerel.signature.DocumentScanner.RecentUsedToots;

import androidx.annotation.Keep;

import java.util.Date;

@Keep
public class RecentTool {
    private String toolName;
    private Date lastUsed;


    public RecentTool(String toolName, Date lastUsed) {
        this.toolName = toolName;
        this.lastUsed = lastUsed;
    }

    public Date getLastUsed() {
        return lastUsed;
    }

    public String getToolName() {
        return toolName;
    }

    public void setLastUsed(Date lastUsed) {
        this.lastUsed = lastUsed;
    }

    public void setToolName(String toolName) {
        this.toolName = toolName;
    }
}
