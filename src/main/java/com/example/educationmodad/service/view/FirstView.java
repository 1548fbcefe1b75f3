/*
 * Marker view interface that adds nothing to BaseView's own members.
 */
package com.example.educationmodad.service.view;

import com.example.educationmodad.base.BaseView;

public interface FirstView extends BaseView {
}
