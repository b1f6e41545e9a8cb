/*
 * Event whose requestType tells which payload it holds: puzzle templates with a template id, or
 * restrictions. Each request method fills its payload and sets the matching type, so readers
 * should check requestType first.
 */
package com.belratro.wado.common.Bus.data.camera;

import com.belratro.wado.common.Bus.data.BusEvent;
import com.belratro.wado.model.models.PuzzleTemplateBean;
import com.belratro.wado.model.models.RestrictionsBean;

import java.util.List;

public class Camera extends BusEvent {

    public enum REQUEST_TYPE {
        NONE, REQUEST_PUZZLE_TEMPLATE, REQUEST_RESTRICTIONS
    }

    public List<PuzzleTemplateBean> puzzleTemplates;

    public long templateId;

    public RestrictionsBean restrictions;

    /**
     * Stays NONE until a request method is called; if both are called, the last call decides the
     * type.
     */
    public REQUEST_TYPE requestType = REQUEST_TYPE.NONE;

    public Camera requestPuzzleTemplates(long templateId, List<PuzzleTemplateBean> templates) {
        this.templateId = templateId;
        this.puzzleTemplates = templates;
        this.requestType = REQUEST_TYPE.REQUEST_PUZZLE_TEMPLATE;
        return this;
    }

    public Camera requestRestrictions(RestrictionsBean restrictions) {
        this.restrictions = restrictions;
        this.requestType = REQUEST_TYPE.REQUEST_RESTRICTIONS;
        return this;
    }

}
