/*
 * Supplies a QuizViewModel to a ViewModelProvider, whatever class is requested.
 */
package app.quiz;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class LessonViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    @Override
    public final ViewModel create(final Class clazz) {
        try {
            // Uses reflection first; on an access or instantiation error it prints the trace and
            // falls back to the parent factory.
            return (ViewModel)QuizViewModel.class.newInstance();
        }
        catch (IllegalAccessException | InstantiationException ex) {
            ex.printStackTrace();
            return super.create(QuizViewModel.class);
        }
    }

    public LessonViewModelFactory() {
        super();
    }
}
