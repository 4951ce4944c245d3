// Stand-in for DataFixerUpper, which can't be had here.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;

public interface Codec<A> {
    DataResult<A> parse(JsonElement input);

    JsonElement encode(A value);

    static <A> Codec<A> of(Function<JsonElement, DataResult<A>> decoder, Function<A, JsonElement> encoder) {
        return new Codec<>() {
            @Override
            public DataResult<A> parse(JsonElement input) {
                try {
                    return decoder.apply(input);
                } catch (RuntimeException e) {
                    // gson throws on a wrong JSON shape; report it as a decoding error.
                    return DataResult.error(() -> "Not a valid value: " + input + " (" + e.getMessage() + ")");
                }
            }

            @Override
            public JsonElement encode(A value) {
                return encoder.apply(value);
            }
        };
    }

    /**
     * Any JSON primitive reads as text here, so 5 gives "5"; DataFixerUpper's JsonOps takes only
     * string primitives unless compressed.
     */
    Codec<String> STRING = of(json -> json.isJsonPrimitive() ? DataResult.success(json.getAsString())
            : DataResult.error(() -> "Not a string: " + json), JsonPrimitive::new);
    /**
     * A numeric string such as "5" also reads as 5 here; JsonOps rejects strings unless
     * compressed.
     */
    Codec<Integer> INT = of(json -> DataResult.success(json.getAsJsonPrimitive().getAsNumber().intValue()), JsonPrimitive::new);
    Codec<Float> FLOAT = of(json -> DataResult.success(json.getAsJsonPrimitive().getAsNumber().floatValue()), JsonPrimitive::new);
    /**
     * Only true or false pass here; JsonOps also reads a number as a boolean, nonzero being true.
     */
    Codec<Boolean> BOOL = of(json -> json.getAsJsonPrimitive().isBoolean() ? DataResult.success(json.getAsBoolean())
            : DataResult.error(() -> "Not a boolean: " + json), JsonPrimitive::new);

    default Codec<List<A>> listOf() {
        return of(json -> {
            List<A> list = new ArrayList<>();
            for (JsonElement element : json.getAsJsonArray()) {
                DataResult<A> item = parse(element);
                if (item.error().isPresent()) return DataResult.error(() -> item.error().get());
                list.add(item.getOrThrow());
            }
            return DataResult.success(List.copyOf(list));
        }, list -> {
            JsonArray array = new JsonArray();
            list.forEach(item -> array.add(encode(item)));
            return array;
        });
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return of(json -> parse(json).map(to), value -> encode(from.apply(value)));
    }

    default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends A> from) {
        return of(json -> parse(json).flatMap(to), value -> encode(from.apply(value)));
    }

    default Codec<A> validate(Function<A, DataResult<A>> check) {
        return of(json -> parse(json).flatMap(check), this::encode);
    }

    default MapCodec<A> fieldOf(String name) {
        return MapCodec.of(object -> object.has(name) ? parse(object.get(name))
                : DataResult.error(() -> "No key " + name), (value, object) -> object.add(name, encode(value)));
    }

    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        return MapCodec.of(object -> object.has(name) ? parse(object.get(name)).map(Optional::of)
                : DataResult.success(Optional.empty()), (value, object) -> value.ifPresent(v -> object.add(name, encode(v))));
    }

    /** A missing field reads as the default, and the default is left out when writing. */
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return optionalFieldOf(name).xmap(value -> value.orElse(defaultValue),
                value -> value.equals(defaultValue) ? Optional.empty() : Optional.of(value));
    }
}
