// Stand-in for the Firebase realtime database client (see Firebase.java): one node of the JSON
// tree that the stand-in reads.
package com.firebase.client;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final String key;
    private final JsonElement node;

    DataSnapshot(String key, JsonElement node) {
        this.key = key;
        this.node = node == null || node.isJsonNull() ? null : node;
    }

    public String getKey() {
        return key;
    }

    public DataSnapshot child(String name) {
        JsonElement childNode = null;
        if (node != null && node.isJsonObject()) {
            childNode = node.getAsJsonObject().get(name);
        } else if (node != null && node.isJsonArray() && name.matches("\\d{1,9}")) {
            JsonArray array = node.getAsJsonArray();
            int index = Integer.parseInt(name);
            childNode = index < array.size() ? array.get(index) : null;
        }
        return new DataSnapshot(name, childNode);
    }

    /** A leaf's String, Boolean, Long (whole numbers) or Double; null where absent or a branch. */
    public Object getValue() {
        // A branch gives null in this stub, unlike the Firebase client, whose getValue returns a
        // branch's children as a Map or List.
        if (node == null || !node.isJsonPrimitive()) {
            return null;
        }
        JsonPrimitive value = node.getAsJsonPrimitive();
        if (value.isBoolean()) {
            return value.getAsBoolean();
        }
        if (value.isNumber()) {
            BigDecimal number = value.getAsBigDecimal();
            return number.stripTrailingZeros().scale() <= 0 ? (Object) number.longValue() : (Object) number.doubleValue();
        }
        return value.getAsString();
    }

    /** In the database's order: whole-number keys first, numerically, then the rest as strings. */
    public Iterable<DataSnapshot> getChildren() {
        return children();
    }

    public long getChildrenCount() {
        return children().size();
    }

    private List<DataSnapshot> children() {
        List<DataSnapshot> children = new ArrayList<>();
        if (node != null && node.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : node.getAsJsonObject().entrySet()) {
                children.add(new DataSnapshot(entry.getKey(), entry.getValue()));
            }
        } else if (node != null && node.isJsonArray()) {
            for (int i = 0; i < node.getAsJsonArray().size(); i++) {
                children.add(new DataSnapshot(String.valueOf(i), node.getAsJsonArray().get(i)));
            }
        }
        children.removeIf(child -> child.node == null);
        children.sort((first, second) -> {
            boolean firstNumber = first.key.matches("-?\\d{1,18}");
            boolean secondNumber = second.key.matches("-?\\d{1,18}");
            if (firstNumber && secondNumber) {
                return Long.compare(Long.parseLong(first.key), Long.parseLong(second.key));
            }
            return firstNumber != secondNumber ? (firstNumber ? -1 : 1) : first.key.compareTo(second.key);
        });
        return children;
    }
}
