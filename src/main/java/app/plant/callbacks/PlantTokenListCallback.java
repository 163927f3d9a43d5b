/*
 * Extracts the plant token of each entry in a plant list response, keeping list order, and
 * delivers the tokens as a List<String> to the wrapped callback; errors are forwarded unchanged.
 */
package app.plant.callbacks;

import com.bosch.de.pt.euserapp.callbacks.TypedCallback;
import com.bosch.de.pt.euserapp.controllers.UserController;
import com.bosch.de.pt.euserapp.dtos.PlantListItemDto;
import com.bosch.de.pt.euserapp.dtos.wrappers.PlantListWrapperDto;
import com.bosch.de.pt.euserapp.errors.BoschError;

import java.util.LinkedList;
import java.util.List;

/**
 * <p>
 * PlantTokenListCallback provides a Callback that returns a list of PlantTokens from a PlantListWrapperDto.
 * </p>
 */
public class PlantTokenListCallback extends TypedCallback {

    public final TypedCallback callback;

    public PlantTokenListCallback(UserController userController, TypedCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(Object object) {
        PlantListWrapperDto dto = (PlantListWrapperDto) object;

        List<String> plantTokens = new LinkedList<>();
        // A null wrapper or a null plant list gives an empty token list rather than an error, so
        // the downstream onResult still receives a list.
        if (dto != null && dto.getPlantList() != null) {
            for (PlantListItemDto itemDto : dto.getPlantList()) {
                plantTokens.add(itemDto.getPlantToken());
            }
        }

        this.callback.onResult(plantTokens);
    }

    @Override
    public void onError(BoschError error) {
        this.callback.onError(error);
    }
}
