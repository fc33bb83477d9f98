/*
 * Holds in memory the current user's command records, which can be narrowed to one profile. getAll
 * loads every command, while getMyCommand remembers a profile id and then either listens for that
 * profile's commands or reads them once. Each listener callback replaces the list and then, if a
 * profile id is remembered, keeps only that profile's commands. On a non-initial callback with a
 * DashboardPresenter set, a first command flagged as marketing makes the presenter download the
 * marketing video. A callback with an error message removes the listener instead.
 */
package com.pelrirex.pos.bl.lookup;

import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.google.firebase.firestore.DocumentChange;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.model.CommandBaseModel;
import com.pelrirex.pos.repository.ICommandRepository;
import com.pelrirex.pos.ui.dashboardscreen.DashboardPresenter;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.ToastService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class LookUpCommand implements IBaseLookup<CommandBaseModel>, ICallBackService<List<CommandBaseModel>> {

    private final ICommandRepository commandRepository;

    private List<CommandBaseModel> commandBaseModels;

    private DashboardPresenter dashboardPresenter;

    /**
     * Set by getMyCommand and kept afterwards. While it is non-empty, setMyCommand filters every
     * listener result to this profile, including results from a listener started by getAll(true).
     */
    private String profileId;

    @Inject
    public LookUpCommand(@Named("commandRepository") ICommandRepository commandRepository) {
        this.commandRepository = commandRepository;
        this.commandBaseModels = new ArrayList<>();
    }

    /**
     * The listener branch only registers this object; results arrive through yourDataHasChanged.
     * The direct branch stores the repository's list unfiltered.
     */
    @Override
    public void getAll(boolean useListener) throws Exception {
        try {
            if (useListener) {
                this.commandRepository.loadLookUps(this, CommandBaseModel.class,
                        POSApplication.POSApp.getUid());
            } else {
                this.commandBaseModels = this.commandRepository.getAll(POSApplication.POSApp.getUid());
            }
        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }
    }

    public List<CommandBaseModel> getCommandBaseModels() {
        return commandBaseModels;
    }

    /**
     * The profile id is stored before loading, so the first callback from the new listener is
     * already filtered. With useListener false, the per-profile read replaces the list directly
     * and does not pass through setMyCommand.
     */
    public void getMyCommand(String profileId, boolean useListener) throws Exception {

        this.profileId = profileId;

        try {

            if (useListener) {
                this.commandRepository.setListener(profileId, this, CommandBaseModel.class, POSApplication.POSApp.getUid());
            } else {
                this.commandBaseModels = this.commandRepository.getCommand(profileId, POSApplication.POSApp.getUid());
            }
        } catch (Exception e) {

            throw new Exception(e.getMessage());
        }
    }

    @Override
    public void killListener() {
        this.commandRepository.removeListener();
    }

    public void setDashboardPresenter(DashboardPresenter dashboardPresenter) {
        this.dashboardPresenter = dashboardPresenter;
    }

    /**
     * The list is replaced and filtered before anything reads get(0), so the marketing check sees
     * this profile's first command. Data is stored and filtered even when an error message
     * arrives. The video download is skipped on the initial load and when no presenter is set. Any
     * exception, including one from setMyCommand, is printed and not rethrown.
     */
    @Override
    public void yourDataHasChanged(List<CommandBaseModel> data, DocumentChange.Type type, boolean isInitializeCollection, String exceptionMessage) {

        try {

            this.commandBaseModels = data;

            setMyCommand();

            if (TextUtils.isEmpty(exceptionMessage)) {
                if (!isInitializeCollection && dashboardPresenter != null) {

                    if (this.commandBaseModels != null && commandBaseModels.size() > 0) {
                        // if its marketing we have to download the video
                        if (this.commandBaseModels.get(0).getIsMarketing()) {
                            this.dashboardPresenter.downloadMarketingVideo(true);
                        }
                    }
                }
            } else {
                killListener();
                ToastService.postToastMessage(getClass().getName() + " - yourDataHasChanged");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when no profile id is set or the list is empty. Otherwise it builds a new list
     * of the commands whose profile id equals the stored one. For example, commands for profiles
     * p1, p2, p1 with profileId p1 leave two entries.
     */
    private void setMyCommand() throws Exception {

        try {
            if (!TextUtils.isEmpty(this.profileId) && this.commandBaseModels.size() > 0) {

                commandBaseModels = RetroStream.getStream(commandBaseModels)
                        .filter(f -> f.getProfileId().equals(this.profileId))
                        .collect(Collectors.toList());
            }
        } catch (Exception e) {

            throw new Exception(e.getMessage());
        }
    }

    /**
     * Returns the first command in the current, possibly profile-filtered list whose id matches,
     * or null when none does.
     */
    @Override
    public CommandBaseModel getItem(String id) throws Exception {
        try {
            List<CommandBaseModel> listItem = RetroStream.getStream(this.commandBaseModels)
                    .filter(model -> model.getId().equals(id))
                    .collect(Collectors.toList());

            return listItem.size() > 0 ? listItem.get(0) : null;
        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }
    }

    /*
     * The checks that the shared predicates (StringLookupPredicate, StringFilterPredicate,
     * LookupModelPredicate, LookupTicketModelPredicate, TicketLookupFilter, DateFilter,
     * ModelComparator) make for this lookup, as its own filters make them.
     */

    public static boolean matchesId(String key, CommandBaseModel model) {
        return model.getId().equals(key);
    }
}
