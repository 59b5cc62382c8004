/*
 * Builds a Charge from a JSON object with the keys id, username, command, server_id and
 * is_online_player_required.
 */
package com.jalnovel.misc.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.jalnovel.data.Charge;

import java.lang.reflect.Type;

public class ChargeDeserializer implements JsonDeserializer<Charge> {

    @Override
    public Charge deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // A JSON element that is not an object makes this cast throw a ClassCastException.
        JsonObject object = (JsonObject) json;

        // An absent key makes get return null so the getAs call throws, and a value of the wrong
        // type makes getAs throw as well.
        Integer chargeId = object.get("id").getAsInt();
        String username = object.get("username").getAsString();
        String command = object.get("command").getAsString();
        Integer serverId = object.get("server_id").getAsInt();
        Boolean isOnlinePlayerRequired = object.get("is_online_player_required").getAsBoolean();

        return new Charge(chargeId, username, command, serverId, isOnlinePlayerRequired);
    }
}
