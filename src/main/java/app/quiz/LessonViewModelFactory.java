package app.quiz;

import androidx.lifecycle.ViewModel;

import b.IncludedLayouts;

public final class LessonViewModelFactory extends IncludedLayouts {
    @Override
    public final ViewModel create(final Class clazz) {
        try {
            return (ViewModel)QuestionController.class.newInstance();
        }
        catch (IllegalAccessException | InstantiationException ex) {
            ex.printStackTrace();
            return super.create(QuestionController.class);
        }
    }

    protected LessonViewModelFactory() {
        super(0);
    }
}
