/*
 * Turns a plant image response into an Android Bitmap for the wrapped callback. The Base64 text is
 * decoded to bytes, the bytes are decoded to a Bitmap, and the outcome goes to the callback as
 * either a result or an error. Errors from the request are forwarded unchanged.
 */
package app.plant.callbacks;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.bosch.de.pt.euserapp.callbacks.TypedCallback;
import com.bosch.de.pt.euserapp.controllers.PlantController;
import com.bosch.de.pt.euserapp.dtos.PlantImageDto;
import com.bosch.de.pt.euserapp.errors.BoschError;
import com.bosch.de.pt.euserapp.errors.ErrorCode;
import com.bosch.de.pt.euserapp.exceptions.ConversionException;

public class PlantImageCallback extends TypedCallback {
    public final TypedCallback callback;

    /**
     * Instantiates a new Plant image callback.
     *
     * @param plantController the plant controller
     * @param callback        the callback
     */
    public PlantImageCallback(PlantController plantController, TypedCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(Object object) {
        PlantImageDto image = (PlantImageDto) object;
        try {
            // A null DTO, a null string and an empty string all take the else branch, which throws
            // ConversionException only so the catch below reports CAST_ERROR.
            if (image != null && image.getBase64Image() != null && !image.getBase64Image().isEmpty()) {
                byte[] decodedImage = Base64.decode(image.getBase64Image(), Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(decodedImage, 0, decodedImage.length);
                // BitmapFactory returns null when the bytes are not a decodable image, which is
                // reported as IMAGE_MISSING_ERROR rather than as a cast error.
                if (bitmap != null) {
                    this.callback.onResult(bitmap);
                } else {
                    this.callback.onError(new BoschError(ErrorCode.IMAGE_MISSING_ERROR));
                }
            } else {
                throw new ConversionException();
            }
        } catch (ConversionException exception) {
            this.callback.onError(new BoschError(ErrorCode.CAST_ERROR));
        }
    }

    @Override
    public void onError(BoschError error) {
        this.callback.onError(error);
    }
}
