// Stand-in for the Places SDK's PlacesClient (a place-search server; the served 6.x has another API):
// searches PlaceList and answers through Tasks completed on the main thread.
package com.google.android.libraries.places.api.net;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Answers from PlaceList instead of a server: predictions are the places whose name or address
 * contains the query, filtered by country, and fetchPlace fills only the requested fields. Each
 * Task completes on a later turn of the main thread, never before the call returns.
 */
public class PlacesClient {

    private final Handler mainThread = new Handler(Looper.getMainLooper());

    /** Places in the request's country (any, if none is set) whose name or address holds the query. */
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        // A null or blank query gives an empty list, not an error.
        String query = request.getQuery() == null ? "" : request.getQuery().trim().toLowerCase(Locale.ROOT);
        List<AutocompletePrediction> predictions = new ArrayList<>();
        if (!query.isEmpty()) {
            for (PlaceList.Entry entry : PlaceList.ENTRIES) {
                if (request.getCountry() != null && !request.getCountry().equalsIgnoreCase(entry.country)) continue;
                if (entry.name.toLowerCase(Locale.ROOT).contains(query) || entry.address.toLowerCase(Locale.ROOT).contains(query)) {
                    predictions.add(new AutocompletePrediction(entry.id, entry.name, entry.name + ", " + entry.address));
                }
            }
        }
        return complete(new FindAutocompletePredictionsResponse(predictions), null);
    }

    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        for (PlaceList.Entry entry : PlaceList.ENTRIES) {
            if (entry.id.equals(request.getPlaceId())) {
                List<Place.Field> fields = request.getPlaceFields();
                Place place = new Place(
                        fields.contains(Place.Field.ID) ? entry.id : null,
                        fields.contains(Place.Field.NAME) ? entry.name : null,
                        fields.contains(Place.Field.ADDRESS) ? entry.address : null,
                        fields.contains(Place.Field.LAT_LNG) ? entry.latLng : null);
                return complete(new FetchPlaceResponse(place), null);
            }
        }
        return complete(null, new ApiException(new Status(CommonStatusCodes.ERROR, "NOT_FOUND: no place with id " + request.getPlaceId())));
    }

    private <T> Task<T> complete(final T result, final Exception error) {
        final TaskCompletionSource<T> source = new TaskCompletionSource<>();
        mainThread.post(() -> {
            if (error != null) source.setException(error);
            else source.setResult(result);
        });
        return source.getTask();
    }
}
