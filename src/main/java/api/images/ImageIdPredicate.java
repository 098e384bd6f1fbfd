package api.images;

import com.telviren.mobile.android.telviren.api.models.Image;

import java.util.List;
import java.util.function.IntPredicate;

/**
 * A {@link IntPredicate} which determines if a given image has the exact same {@linkplain Image#id}
 * to that previously given already.
 */
public final class ImageIdPredicate implements IntPredicate {

    public final List images;
    public final String targetId;

    /**
     * A constructor for {@link ImageIdPredicate}.
     * @param images is a {@link List} of {@link Image}s to check.
     * @param id is the id which this {@link IntPredicate} is checking for an exact match with.
     */
    public ImageIdPredicate(List images, String id) {
        this.images = images;
        targetId = id;
    }

    @Override
    public boolean test(int imageIdx) {
        //Compare the found image's id to targetId
        Image image = (Image) images.get(imageIdx);
        // This throws if the index is out of range, if the element is not an Image, or if its id
        // is null. A null targetId never matches.
        return image.id.equals(targetId);
    }
}
