/*
 * Exposes the request's attchments field under the name attachments.
 */
package gov.alvavo.card.mvp.presenter.galnovik

import gov.alvavo.card.api.entity.galnovik.CreateCaseRequest

var CreateCaseRequest.attachments: List<String>?
    get() = attchments
    set(value) {
        attchments = value
    }
