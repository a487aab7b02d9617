/*
 * Keeps the favorite-detail screen in step with a FavoriteViewModel. Nine observable fields of the
 * view model each get a local slot (0 to 8) and a dirty bit (1 to 256); bit 512 marks a new view
 * model and bit 1024 a full invalidate. Observable changes arrive through onFieldChange, which
 * routes by slot to a handler that sets one bit, while setViewModel and invalidateAll set the high
 * bits and request a rebind. executeBindings then reads each field whose mask matches,
 * re-registers its observer and pushes values into the views, including the work-time stub and its
 * child binding. Text typed into the name field flows back into the view model's nameText through
 * nameChangedListener.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixtevik.android.tripplanner.BR;
import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.binding.ImageViewBindingAdapters;
import com.ixtevik.android.tripplanner.binding.MapViewBindings;
import com.ixtevik.android.tripplanner.coreui.Converters;
import com.ixtevik.android.tripplanner.favorites.model.Favorite;
import com.ixtevik.android.tripplanner.favorites.viewmodel.FavoriteViewModel;
import com.ixtevik.android.tripplanner.tripgo.WorkTimeViewModel;
import com.google.android.gms.maps.MapView;
import com.elrilin.android.common.model.Location;

import dagger.Lazy;

public class FragmentFavoriteBindingImpl extends FragmentFavoriteBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		// Maps the work-time layout id to slot 7 of the bindings array, which the constructor
		// wraps in a ViewStubProxy.
		sViewsWithIds.put(R.id.workTimeSummaryLayout, 7);
	}

	private final LinearLayout rootLayout;
	private InverseBindingListener nameChangedListener;
	/**
	 * Bits 1 to 256 follow observable slots 0 to 8, 512 is the view model and 1024 the full
	 * rebind; 2047 is all eleven bits together.
	 */
	private long mDirtyFlags;

	public FragmentFavoriteBindingImpl(DataBindingComponent bindingComponent, View root) {
		// Eight view slots: 0 is the root LinearLayout, 1 to 6 are the toolbar, map, icon,
		// summary, title and name views, and 7 is the stub.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
	}

	private FragmentFavoriteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 9 passed as localFieldCount matches the nine observable slots handled in
		// onFieldChange.
		super(bindingComponent, root, 9, (TextView) bindings[4], (ImageView) bindings[3], (MapView) bindings[2], (TextView) bindings[5], (EditText) bindings[6], (Toolbar) bindings[1], new ViewStubProxy((ViewStub) bindings[7]));
		// two-way binding: writes the edited name back into the view model
		this.nameChangedListener = new InverseBindingListener() {
			@Override
			public void onChange() {
				// Runs on each edit of nameEdit; if the view model or its nameText is null, the
				// typed text is not stored anywhere.
				String favoriteNameTextValue = TextViewBindingAdapter.getTextString(nameEdit);
				FavoriteViewModel viewModel = FragmentFavoriteBindingImpl.this.viewModel;
				if (viewModel != null) {
					ObservableField<String> nameText = viewModel.nameText;
					if (nameText != null) {
						nameText.set(favoriteNameTextValue);
					}
				}

			}
		};
		this.mDirtyFlags = -1L;
		this.summaryText.setTag(null);
		this.favoriteIcon.setTag(null);
		this.mapView.setTag(null);
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.titleText.setTag(null);
		this.nameEdit.setTag(null);
		this.toolbar.setTag(null);
		// Lets the stub proxy attach its child binding to this one once the stub is inflated.
		this.workTimeStub.setContainingBinding(this);
		setRootTag(root);
		// Replaces the -1 set above with 1024, so the first pass reads every field and installs
		// the text watcher.
		this.invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			this.mDirtyFlags = 1024L;
		}

		this.requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			return this.mDirtyFlags != 0L;
		}
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		if (BR.viewModel == variableId) {
			this.setViewModel((FavoriteViewModel) variable);
		} else {
			variableSet = false;
		}

		return variableSet;
	}

	@Override
	public void setViewModel(FavoriteViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized(this) {
			this.mDirtyFlags |= 512L;
		}

		this.notifyPropertyChanged(BR.viewModel);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				// Slot numbers follow the updateRegistration calls in executeBindings, not the
				// handler names: slot 1 is nameText, slot 2 subtitle, slot 3 hasAddress, slot 4
				// the title, slot 7 deletable and slot 8 syncEnabled.
				return this.onChangeFavorite((ObservableField<Favorite>) object, fieldId);
			case 1:
				return this.onChangeTitle((ObservableField<String>) object, fieldId);
			case 2:
				return this.onChangeHint((ObservableField<String>) object, fieldId);
			case 3:
				return this.onChangeLoading((ObservableBoolean) object, fieldId);
			case 4:
				return this.onChangeSubtitle((ObservableField<String>) object, fieldId);
			case 5:
				return this.onChangeDescription((ObservableField<String>) object, fieldId);
			case 6:
				return this.onChangeSummary((ObservableField<CharSequence>) object, fieldId);
			case 7:
				return this.onChangeVisible((ObservableBoolean) object, fieldId);
			case 8:
				return this.onChangeEnabled((ObservableBoolean) object, fieldId);
			default:
				return false;
		}
	}

	/**
	 * Only a whole-object change (fieldId BR._all) marks the bit; any other property id returns
	 * false and triggers no rebind. The handlers below follow the same pattern, each with its own
	 * bit.
	 */
	private boolean onChangeFavorite(ObservableField<Favorite> ViewModelFavorite, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
				this.mDirtyFlags |= 1L;
				return true;
			}
		} else {
			return false;
		}
	}

	private boolean onChangeTitle(ObservableField<String> ViewModelTitle, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
				this.mDirtyFlags |= 2L;
				return true;
			}
		} else {
			return false;
		}
	}

	private boolean onChangeHint(ObservableField<String> ViewModelHint, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
				this.mDirtyFlags |= 4L;
				return true;
			}
		} else {
			return false;
		}
	}

	private boolean onChangeLoading(ObservableBoolean ViewModelLoading, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
				this.mDirtyFlags |= 8L;
				return true;
			}
		} else {
			return false;
		}
	}

	private boolean onChangeSubtitle(ObservableField<String> ViewModelSubtitle, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
				this.mDirtyFlags |= 16L;
				return true;
			}
		} else {
			return false;
		}
	}

	private boolean onChangeDescription(ObservableField<String> ViewModelHintText, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
				this.mDirtyFlags |= 32L;
				return true;
			}
		} else {
			return false;
		}
	}

	private boolean onChangeSummary(ObservableField<CharSequence> ViewModelAddressText, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
				this.mDirtyFlags |= 64L;
				return true;
			}
		} else {
			return false;
		}
	}

	private boolean onChangeVisible(ObservableBoolean ViewModelHasAddress, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
				this.mDirtyFlags |= 128L;
				return true;
			}
		} else {
			return false;
		}
	}

	private boolean onChangeEnabled(ObservableBoolean ViewModelDeletable, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
				this.mDirtyFlags |= 256L;
				return true;
			}
		} else {
			return false;
		}
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized(this) {
			dirtyFlags = this.mDirtyFlags;
			// Taking and clearing the flags under the lock means a change that arrives while views
			// are being written sets fresh bits for a later pass rather than being wiped.
			this.mDirtyFlags = 0L;
		}

		FavoriteViewModel viewModel = this.viewModel;
		Favorite viewModelFavorite = null;
		Location viewModelLocation = null;
		String viewModelNameText = null;
		String viewModelSubtitle = null;
		boolean viewModelSyncEnabled = false;
		WorkTimeViewModel viewModelTripSyncer = null;
		boolean viewModelHasAddress = false;
		String viewModelTitle = null;
		String viewModelHintText = null;
		CharSequence viewModelAddressText = null;
		boolean viewModelDeletable = false;
		// Each mask below is the field's own bit plus 512 and 1024. For example, when nameText
		// changes, onChangeTitle sets bit 2, and only 1538 (1024 + 512 + 2) matches. So nameText
		// alone is re-read and written into nameEdit, and every other block keeps its default.
		if ((dirtyFlags & 2047L) != 0L) {
			if ((dirtyFlags & 1537L) != 0L) {
				ObservableField<Favorite> viewModelFavoriteField = null;
				if (viewModel != null) {
					viewModelFavoriteField = viewModel.getFavorite();
				}

				// Points slot 0's observer at the current favorite field, so a newly set view
				// model's field is watched in place of the previous one.
				updateRegistration(0, viewModelFavoriteField);
				if (viewModelFavoriteField != null) {
					viewModelFavorite = viewModelFavoriteField.get();
				}

				if (viewModelFavorite != null) {
					// The map location comes from the favorite itself, so a null favorite leaves
					// both the icon and the map bound to null.
					viewModelLocation = viewModelFavorite.resolveLocation();
				}
			}

			if ((dirtyFlags & 1538L) != 0L) {
				ObservableField<String> viewModelNameTextField = null;
				if (viewModel != null) {
					viewModelNameTextField = viewModel.nameText;
				}

				updateRegistration(1, viewModelNameTextField);
				if (viewModelNameTextField != null) {
					viewModelNameText = viewModelNameTextField.get();
				}
			}

			if ((dirtyFlags & 1540L) != 0L) {
				ObservableField<String> viewModelSubtitleField = null;
				if (viewModel != null) {
					viewModelSubtitleField = viewModel.subtitle;
				}

				updateRegistration(2, viewModelSubtitleField);
				if (viewModelSubtitleField != null) {
					viewModelSubtitle = viewModelSubtitleField.get();
				}
			}

			// tripSyncer is a dagger Lazy with no observable slot, so it is read only when the
			// view model is new or everything is invalidated; get() runs even while the stub is
			// still uninflated.
			if ((dirtyFlags & 1536L) != 0L) {
				Lazy<WorkTimeViewModel> viewModelTripSyncerProvider = null;
				if (viewModel != null) {
					viewModelTripSyncerProvider = viewModel.tripSyncer;
				}

				if (viewModelTripSyncerProvider != null) {
					viewModelTripSyncer = viewModelTripSyncerProvider.get();
				}
			}

			if ((dirtyFlags & 1544L) != 0L) {
				ObservableBoolean viewModelHasAddressField = null;
				if (viewModel != null) {
					viewModelHasAddressField = viewModel.hasAddress;
				}

				updateRegistration(3, viewModelHasAddressField);
				if (viewModelHasAddressField != null) {
					viewModelHasAddress = viewModelHasAddressField.get();
				}
			}

			if ((dirtyFlags & 1552L) != 0L) {
				ObservableField<String> viewModelTitleField = null;
				if (viewModel != null) {
					viewModelTitleField = viewModel.getTitle();
				}

				updateRegistration(4, viewModelTitleField);
				if (viewModelTitleField != null) {
					viewModelTitle = viewModelTitleField.get();
				}
			}

			if ((dirtyFlags & 1568L) != 0L) {
				ObservableField<String> viewModelHintTextField = null;
				if (viewModel != null) {
					viewModelHintTextField = viewModel.hintText;
				}

				updateRegistration(5, viewModelHintTextField);
				if (viewModelHintTextField != null) {
					viewModelHintText = viewModelHintTextField.get();
				}
			}

			if ((dirtyFlags & 1600L) != 0L) {
				ObservableField<CharSequence> viewModelAddressTextField = null;
				if (viewModel != null) {
					viewModelAddressTextField = viewModel.addressText;
				}

				updateRegistration(6, viewModelAddressTextField);
				if (viewModelAddressTextField != null) {
					viewModelAddressText = viewModelAddressTextField.get();
				}
			}

			if ((dirtyFlags & 1664L) != 0L) {
				ObservableBoolean viewModelDeletableField = null;
				if (viewModel != null) {
					viewModelDeletableField = viewModel.deletable;
				}

				updateRegistration(7, viewModelDeletableField);
				if (viewModelDeletableField != null) {
					viewModelDeletable = viewModelDeletableField.get();
				}
			}

			if ((dirtyFlags & 1792L) != 0L) {
				ObservableBoolean viewModelSyncEnabledField = null;
				if (viewModel != null) {
					viewModelSyncEnabledField = viewModel.syncEnabled;
				}

				updateRegistration(8, viewModelSyncEnabledField);
				if (viewModelSyncEnabledField != null) {
					viewModelSyncEnabled = viewModelSyncEnabledField.get();
				}
			}
		}

		// Each view is written under the same mask that computed its value above, so no view is
		// set from an uncomputed default.
		if ((dirtyFlags & 1600L) != 0L) {
			TextViewBindingAdapter.setText(this.summaryText, viewModelAddressText);
		}

		if ((dirtyFlags & 1544L) != 0L) {
			// Converters turns hasAddress into a View visibility value for summaryText.
			this.summaryText.setVisibility(Converters.convertBooleanToViewVisibility(viewModelHasAddress));
		}

		if ((dirtyFlags & 1537L) != 0L) {
			ImageViewBindingAdapters.setFavoriteIcon(this.favoriteIcon, viewModelFavorite);
			MapViewBindings.showLocationOnMap(this.mapView, viewModelLocation);
		}

		if ((dirtyFlags & 1568L) != 0L) {
			// titleText shows hintText, and nameEdit below takes its hint from subtitle and its
			// visibility from deletable.
			TextViewBindingAdapter.setText(this.titleText, viewModelHintText);
		}

		if ((dirtyFlags & 1540L) != 0L) {
			this.nameEdit.setHint(viewModelSubtitle);
		}

		if ((dirtyFlags & 1538L) != 0L) {
			TextViewBindingAdapter.setText(this.nameEdit, viewModelNameText);
		}

		if ((dirtyFlags & 1664L) != 0L) {
			this.nameEdit.setVisibility(Converters.convertBooleanToViewVisibility(viewModelDeletable));
		}

		if ((dirtyFlags & 1024L) != 0L) {
			// The watcher is installed only on a full invalidate (bit 1024); later passes leave it
			// in place.
			TextViewBindingAdapter.setTextWatcher(this.nameEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.nameChangedListener);
		}

		if ((dirtyFlags & 1552L) != 0L) {
			this.toolbar.setTitle(viewModelTitle);
		}

		// the work-time stub gets its visibility before inflation and its view model after
		if ((dirtyFlags & 1792L) != 0L) {
			// Visibility is only applied to the stub itself while it has not been inflated.
			if (!this.workTimeStub.isInflated()) {
				this.workTimeStub.getViewStub().setVisibility(Converters.convertBooleanToViewVisibility(viewModelSyncEnabled));
			}
		}

		if ((dirtyFlags & 1536L) != 0L) {
			if (this.workTimeStub.isInflated()) {
				// The child binding receives the tripSyncer under BR.viewModel, and only when both
				// the stub is inflated and bit 512 or 1024 is set.
				this.workTimeStub.getBinding().setVariable(BR.viewModel, viewModelTripSyncer);
			}
		}

		// Runs the child binding's pending work in the same pass whenever the child exists.
		if (this.workTimeStub.getBinding() != null) {
			executeBindingsOn(this.workTimeStub.getBinding());
		}

	}
}
