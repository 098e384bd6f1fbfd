/*
 * Builds user-owned models from JSON: kind 0 produces an Image and any other kind produces a
 * Review. Each is constructed with the captured user first and the JSON object second.
 */
package app.api.mapper;

import com.google.gson.JsonElement;
import com.telviren.mobile.android.telviren.api.models.Image;
import com.telviren.mobile.android.telviren.api.models.Review;
import com.telviren.mobile.android.telviren.api.models.User;


import java.util.function.Function;

public final class UserJsonMapper implements Function {
    public final int kind;
    public final User user;

    public UserJsonMapper(User user, int kind) {
        this.kind = kind;
        this.user = user;
    }

    public final Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    // Builds the model selected by kind from a JSON object.
    @Override
    public final Object apply(Object object) {
        int kind = this.kind;
        // The cast runs before the switch; getAsJsonObject throws IllegalStateException when the
        // element is not a JSON object.
        JsonElement element = (JsonElement) object;
        switch(kind) {
            case 0:
            User user = this.user;
            return new Image(user, element.getAsJsonObject());
            // For example, kind 1 or -1 both produce a Review.
            default:
            user = this.user;
            return new Review(user, element.getAsJsonObject());
        }
    }

    public final Function compose(Function function) {
        return Function.super.compose(function);
    }
}
