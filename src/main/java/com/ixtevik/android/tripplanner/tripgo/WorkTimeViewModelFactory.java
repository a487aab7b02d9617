/*
 * Creates WorkTimeViewModel instances from a GetWorkTimeUseCase and a WorkTimeRepository. Both
 * providers are resolved on each get() call and a new view model is constructed, so this factory
 * shares no instance.
 */
package com.ixtevik.android.tripplanner.tripgo;

import dagger.internal.Factory;

import javax.inject.Provider;

import elrilin.tripgo.worktime.domain.GetWorkTimeUseCase;
import elrilin.tripgo.worktime.domain.WorkTimeRepository;

public final class WorkTimeViewModelFactory implements Factory<WorkTimeViewModel> {
  private final Provider<GetWorkTimeUseCase> useCaseProvider;
  private final Provider<WorkTimeRepository> repositoryProvider;

  public WorkTimeViewModelFactory(Provider<GetWorkTimeUseCase> useCaseProvider,
                                  Provider<WorkTimeRepository> repositoryProvider) {
    this.useCaseProvider = useCaseProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public WorkTimeViewModel get() {
    // Both collaborators are fetched fresh on each call, in constructor order: the use case first,
    // then the repository.
    return new WorkTimeViewModel(useCaseProvider.get(), repositoryProvider.get());
  }

  public static WorkTimeViewModelFactory create(Provider<GetWorkTimeUseCase> useCaseProvider, Provider<WorkTimeRepository> repositoryProvider) {
    return new WorkTimeViewModelFactory(useCaseProvider, repositoryProvider);
  }
}
