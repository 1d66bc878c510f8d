/*
 * Declares empty view, presenter and model roles for this publish screen. Each one only inherits
 * from IContract, so any screen-specific call would be added here.
 */
package com.zaldenia.uzan.fragment.contract;

import net.eldazo.lib.mvp.IContract;

/**
 * <p>Package: com.zaldenia.uzan.fragment.contract</p>
 * <p>Class: IPublishContextSettingContract.java</p>
 *
 */

public interface IPublishContextSettingContract {

    interface IPublishContextSettingView extends IContract.IFgView {

    }

    interface IPublishContextSettingPresenter extends IContract.IFgPresenter {

    }

    interface IPublishContextSettingModel extends IContract.IModel {

    }
}
