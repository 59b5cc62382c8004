/*
 * Holds one pending charge: its remote id, the player name, the console command to run, the target
 * server id, where 0 means every server, and whether the player must be online.
 */
package com.jalnovel.data;

public class Charge {

    private Integer id;
    private String username;
    private String command;
    private Integer serverId;
    private Boolean isOnlinePlayerRequired;

    public Charge(Integer id, String username, String command, Integer serverId, Boolean isOnlinePlayerRequired) {
        this.id = id;
        this.username = username;
        this.command = command;
        this.serverId = serverId;
        this.isOnlinePlayerRequired = isOnlinePlayerRequired;
    }

    public Integer getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getCommand() {
        return command;
    }

    public Integer getServerId() {
        return serverId;
    }

    /**
     * Returned boxed; the poll loop unboxes it with !, so it must not be null.
     */
    public Boolean isOnlinePlayerRequired() {
        return isOnlinePlayerRequired;
    }
}
