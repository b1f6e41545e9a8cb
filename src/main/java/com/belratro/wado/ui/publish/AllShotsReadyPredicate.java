/*
 * Passes an emission through only when the shots taken have reached the shot count and every slot
 * in the owner's filtered photo list holds an image. The emitted value itself is ignored.
 */
package com.belratro.wado.ui.publish;

class AllShotsReadyPredicate implements rx.functions.Func1<Object, Boolean> {

    final CameraCapture owner;

    AllShotsReadyPredicate(CameraCapture cc) {
        owner = cc;
    }

    @Override
    public Boolean call(Object from) {
        if (owner.shotsTaken >= owner.shotCount) {
            boolean allDone = true;
            for (int i = 0; i < owner.shotCount; i++) {
                if (owner.filteredPhotos.get(i) == null) {
                    allDone = false;
                    break;
                }
            }
            return allDone;
        }
        return false;
    }
}
