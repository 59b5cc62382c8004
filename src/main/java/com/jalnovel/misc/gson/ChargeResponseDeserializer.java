/*
 * Builds a ChargeResponse from a JSON object with an integer status and a charges array, passing
 * each element to JalnoVel.GSON so ChargeDeserializer parses it.
 */
package com.jalnovel.misc.gson;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.jalnovel.JalnoVel;
import com.jalnovel.data.Charge;
import com.jalnovel.data.ChargeResponse;

import java.lang.reflect.Type;

public class ChargeResponseDeserializer implements JsonDeserializer<ChargeResponse> {


    @Override
    public ChargeResponse deserialize(JsonElement json, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        JsonObject object = (JsonObject) json;

        Integer status = object.get("status").getAsInt();
        // An absent charges key throws here even when status is 404, so every reply must carry the
        // array, possibly empty.
        JsonArray jsonCharges = object.get("charges").getAsJsonArray();
        // Sized to the element count; an empty array gives a zero-length result and the poll loop
        // does nothing.
        Charge[] charges = new Charge[jsonCharges.size()];

        for(int i = 0; i < jsonCharges.size(); i++) {
            charges[i] = JalnoVel.GSON.fromJson(jsonCharges.get(i), Charge.class);
        }

        return new ChargeResponse(status, charges);
    }
}
