/*
 * Drives the team feature end to end against the test server. The "my team" button opens one of
 * three screens depending on whether the agent has signed and belongs to a team. The tests create
 * a team, edit and dissolve it as captain, join one by scanning its QR code, and page through its
 * members. Helpers from MineTest open the mine tab, answer dialogs, pick pictures and decode QR
 * images. The Teams calls change the server's state between steps, and the app must show that
 * state when a screen opens again.
 */
package com.dorrevia.agent.view.activity;

import static com.dorrevia.agent.view.activity.MineTest.backTo;
import static com.dorrevia.agent.view.activity.MineTest.mine;
import static com.dorrevia.agent.view.activity.MineTest.pickPicture;
import static com.dorrevia.agent.view.activity.MineTest.tapInDialog;
import static com.dorrevia.agent.view.activity.MineTest.qrCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.ImageView;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.dorrevia.agent.AppTest;
import com.dorrevia.agent.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import stubserver.Agent;
import stubserver.Teams;

public class TeamTest extends AppTest {

    private static MyTeamActivity myTeam(MainActivity main) {
        // The condition is true at once; the call only gives waitFor its turn before the button is
        // clicked, so the tab has settled.
        waitFor("the tab to settle", () -> true);
        click(main, R.id.btn_mine_my_team);
        return next(MyTeamActivity.class);
    }

    @Test
    public void routesByTheTeamPermissionAndCreatesATeam() throws Exception {
        String phone = newPhone();
        MainActivity main = mine(phone);
        click(main, R.id.btn_mine_my_team);
        // An agent who has not signed lands on the not-qualified screen, which shows the leader
        // bonus rate and two counts.
        NoTeamNoQualifiedActivity unsigned = next(NoTeamNoQualifiedActivity.class);
        assertTrue(texts(unsigned).containsAll(Arrays.asList("Team leader bonus: 5.0%", "3", "0")));
        click(unsigned, R.id.tv_team_invite);
        tapInDialog("Face to face");
        ImageView code = (ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.img_invitation_face_to_face_qrcode);
        waitFor("the invitation code", () -> code.getDrawable() != null);
        // The face-to-face code must decode to the server's join page with an inviter parameter.
        assertTrue(qrCode(code).startsWith(server.baseUrl() + "html/join?inviter="));
        // Signing on the server changes where the same button leads, without restarting the app.
        Teams.sign(server.agent(phone));
        waitFor("the tab to settle", () -> true);
        click(main, R.id.btn_mine_my_team);
        NoTeamQualifiedActivity signed = next(NoTeamQualifiedActivity.class);
        click(signed, R.id.tv_team_create);
        TeamCreateActivity create = next(TeamCreateActivity.class);
        // Create stays disabled until a name is typed.
        assertFalse(create.findViewById(R.id.tv_team_create_create).isEnabled());
        type(create, R.id.edit_team_create_name, "Tigers");
        click(create, R.id.tv_team_create_create);
        waitFor("the team", create::isFinishing);
        assertEquals("Tigers", Teams.team(server.agent(phone), "name"));
        // Robolectric does not route a finished child's result to its parent, so the create
        // screen's result code is handed to the qualified screen by hand, against the intent it
        // started; that screen then finishes.
        shadowOf(signed).receiveResult(shadowOf(signed).getNextStartedActivityForResult().intent,
                shadowOf(create).getResultCode(), null);
        assertTrue(signed.isFinishing());
        // Once the agent has a team, the button opens MyTeamActivity, showing the new team with
        // its captain as the only member.
        MyTeamActivity team = myTeam(main);
        waitFor("the team", () -> texts(team).containsAll(Arrays.asList("Tigers", "1 people")));
    }

    @Test
    public void theCaptainSeesTheMembersEditsTheTeamAndDissolvesIt() throws Exception {
        String phone = newPhone();
        MainActivity main = mine(phone);
        String bobsPhone = newPhone();
        Agent bob = Teams.newAgent(server, bobsPhone, "Bob");
        // The member's sale gives the ranking a premium to show, checked below with two decimals
        // beside rank "No. 1".
        float premium = Teams.sell(bob, 200000);
        Teams.createTeam(server.agent(phone), "Tigers", bob);
        MyTeamActivity team = myTeam(main);
        waitFor("the members", () -> texts(team).containsAll(Arrays.asList("Tigers", "2 people",
                "Bob (" + bobsPhone + ")", "No. 1", String.format("%.2f", premium))));
        click(team, R.id.img_my_team_edit);
        TeamEditActivity edit = next(TeamEditActivity.class);
        waitFor("the members", () -> texts(edit).contains("Bob"));
        // A new avatar is picked before saving; the server then holds a file under the team's
        // image path.
        pickPicture(edit, R.id.img_team_edit_avatar, true);
        type(edit, R.id.edit_team_edit_name, "Lions");
        click(edit, R.id.tv_team_edit_save);
        waitFor("the save", edit::isFinishing);
        // The team is read through a member's agent, so the rename is seen by everyone in the
        // team, not only the captain.
        assertEquals("Lions", Teams.team(bob, "name"));
        assertNotNull(server.file(Teams.team(bob, "image")));
        backTo(team);
        waitFor("the new name", () -> texts(team).contains("Lions"));

        click(team, R.id.img_my_team_edit);
        TeamEditActivity again = next(TeamEditActivity.class);
        click(again, R.id.tv_edit_team_dissolve_team);
        tapInDialog("Dissolve team");
        waitFor("the dissolve", again::isFinishing);
        // After dissolving, the member no longer has a team name, and the team page closes once
        // the user returns to it.
        assertNull(Teams.team(bob, "name"));
        backTo(team);
        waitFor("the team page to close", team::isFinishing);
    }

    @Test
    public void anAgentScansTheTeamsQrCodeAndJoins() throws Exception {
        String captain = newPhone();
        MainActivity main = mine(captain);
        // createTeam returns the team id, and the team QR code holds just that id as a decimal
        // string.
        int id = Teams.createTeam(server.agent(captain), "Tigers");
        MyTeamActivity team = myTeam(main);
        waitFor("the team", () -> texts(team).contains("Tigers"));
        click(team, R.id.tv_my_team_invite);
        TeamQrcodeActivity qrcode = next(TeamQrcodeActivity.class);
        waitFor("the code", () -> ((ImageView) qrcode.findViewById(R.id.img_team_qrcode_qrcode)).getDrawable() != null);
        assertTrue(texts(qrcode).contains("Tigers (1 members)"));
        assertEquals(String.valueOf(id), qrCode((ImageView) qrcode.findViewById(R.id.img_team_qrcode_qrcode)));

        String phone = newPhone();
        MainActivity home = login(phone);
        // Camera permission is granted before the scan screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(home, R.id.img_home_add);
        // The add button opens a popup menu; its scan item starts ScanQrcodeActivity.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.layout_mine_more_menu_scan).performClick();
        ScanQrcodeActivity scan = next(ScanQrcodeActivity.class);
        ZBarView scanner = (ZBarView) scan.findViewById(R.id.v_scan_qrcode);
        // onDecoded is fed text directly, in place of a camera frame; a URL that is not a team id
        // gives a toast and no screen.
        assertTrue(scanner.onDecoded("https://example.org/"));
        assertEquals("Cannot resolve qrcode", toast());
        // back from another app: the scanner spots again
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnStop(scan);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnRestart(scan);
        assertTrue(scanner.onDecoded(String.valueOf(id)));
        TeamJoinActivity join = next(TeamJoinActivity.class);
        assertTrue(texts(join).contains("Tigers (1 members)"));
        click(join, R.id.tv_team_join_join);
        waitFor("the join", join::isFinishing);
        assertEquals("Joined", toast());
        // The joining agent is now in the captain's team.
        assertEquals("Tigers", Teams.team(server.agent(phone), "name"));
    }

    @Test
    public void allMembersShowInPagesOfFifteen() {
        String phone = newPhone();
        MainActivity main = mine(phone);
        // With the captain, the team has sixteen members, one more than a page of fifteen, so the
        // last member shows only after a second page loads.
        Agent[] members = new Agent[15];
        for (int i = 0; i < members.length; i++) {
            members[i] = Teams.newAgent(server, newPhone(), "Member " + (i + 1));
        }
        Teams.createTeam(server.agent(phone), "Tigers", members);
        MyTeamActivity team = myTeam(main);
        click(team, R.id.img_my_team_edit);
        TeamEditActivity edit = next(TeamEditActivity.class);
        click(edit, R.id.tv_edit_team_show_all);
        TeamMemberListActivity all = next(TeamMemberListActivity.class);
        waitFor("the first page", () -> texts(all).contains("Member 14"));
        waitFor("the next page", () -> texts(all).contains("Member 15"));
    }
}
