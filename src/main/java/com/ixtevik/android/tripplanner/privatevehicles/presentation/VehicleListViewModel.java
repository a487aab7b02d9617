/*
 * Keeps an observable list of vehicles in step with the repository for a bound list screen. Each
 * operation runs its repository work on the io scheduler and delivers the result on the main
 * thread, where a doOnNext updates the list. Loads replace the contents, save inserts or replaces
 * by row id, and delete removes the matching vehicle. Nothing happens until the caller subscribes
 * to the returned Observable.
 */
package com.ixtevik.android.tripplanner.privatevehicles.presentation;

import androidx.databinding.ObservableArrayList;

import com.ixtevik.android.tripplanner.privatevehicles.data.VehicleRepository;
import com.ixtevik.android.tripplanner.privatevehicles.model.PrivateVehicle;
import com.elrilin.android.common.model.Location;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public final class VehicleListViewModel implements VehicleListContract {

    /**
     * Bound to views, and changed only in the doOnNext steps, which run on the main thread.
     */
    private ObservableArrayList<PrivateVehicle> vehicles = new ObservableArrayList<>();
    private VehicleRepository repository;

    public VehicleListViewModel(VehicleRepository repository) {
        this.repository = repository;
    }

    /**
     * Accepts exactly the three type codes PrivateVehicleEditViewModel can set, and rejects null.
     */
    public static boolean isValidType(String type) {
        return "cy_bic".equals(type) || "me_mot".equals(type) || "me_car".equals(type);
    }

    public static boolean isValidLocation(com.elrilin.android.common.model.Location location) {
        return location != null && location.getLocationType() != 1;
    }

    public Observable<PrivateVehicle> saveVehicle(final PrivateVehicle vehicle) {
        return repository.save(vehicle)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<PrivateVehicle>() {
                    @Override
                    public void call(PrivateVehicle savedVehicle) {
                        upsertVehicle(vehicle);
                    }
                });
    }

    public Observable<Void> deleteVehicle(final PrivateVehicle vehicle) {
        return repository.delete(vehicle)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // remove uses PrivateVehicle.equals, so only an entry matching every
                        // field, not just the row id, is removed.
                        vehicles.remove(vehicle);
                    }
                });
    }

    public ObservableArrayList<PrivateVehicle> getVehicles() {
        return vehicles;
    }

    public Observable<List<PrivateVehicle>> loadVehiclesByType(String type) {
        return repository.loadByType(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<List<PrivateVehicle>>() {
                    @Override public void call(List<PrivateVehicle> vehicles) {
                        // Clearing first makes the list show only the latest load rather than a
                        // mix with earlier results.
                        VehicleListViewModel.this.vehicles.clear();
                        VehicleListViewModel.this.vehicles.addAll(vehicles);
                    }
                });
    }

    public Observable<List<PrivateVehicle>> loadVehiclesByLocation(Location location) {
        return repository.loadByLocation(location)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<List<PrivateVehicle>>() {
                    @Override
                    public void call(List<PrivateVehicle> vehicles) {
                        VehicleListViewModel.this.vehicles.clear();
                        VehicleListViewModel.this.vehicles.addAll(vehicles);
                    }
                });
    }

    /**
     * A row id of -1, which SqliteVehicleRepository stores when an insert fails, is not added.
     * Otherwise the list is searched from the end for the same row id. A hit is replaced at its
     * index, keeping its position, and a miss is appended, so saving vehicle 7 updates an existing
     * entry 7 in place.
     */
    private void upsertVehicle(PrivateVehicle vehicle) {
        if (vehicle.getRowId() != -1) {
            for (int i = vehicles.size() - 1; i >= 0; i--) {
                if (vehicles.get(i).getRowId() == vehicle.getRowId()) {
                    vehicles.remove(i);
                    vehicles.add(i, vehicle);
                    return;
                }
            }
            vehicles.add(vehicle);
        }
    }
}
